/*
 * Binds a LinearLayout root and two TextViews under it, an option and an answer. bind finds both
 * by id, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.android.R;

public final class LinearTextBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView textTextOption;
    public final TextView textTextAnswer;

    public LinearTextBinding(LinearLayout linearLayout, TextView textView,
        TextView textViewTwo) {
        this.rootLayout = linearLayout;
        this.textTextOption = textView;
        this.textTextAnswer = textViewTwo;
    }

    /**
     * Binds view_linear_text's two texts (option, answer) under the given LinearLayout; throws, naming the id, when one is missing.
     */
    public static LinearTextBinding bind(View rootView) {
        // The option is checked first, so when both views are missing the exception names
        // textTextOption.
        TextView option = ViewBindings.findChildViewById(rootView, R.id.textTextOption);
        if (option == null) {
            // getResourceName gives the full package:type/name form of the id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTextOption));
        }
        TextView answer = ViewBindings.findChildViewById(rootView, R.id.textTextAnswer);
        if (answer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textTextAnswer));
        }
        // rootView is cast only after both lookups succeed; a root of another class then throws
        // ClassCastException.
        return new LinearTextBinding((LinearLayout) rootView, option, answer);
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
