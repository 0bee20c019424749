/*
 * Binds six views of R.layout.fragment_add_friend that callers use: btnBackground, the email
 * EditText, the search CustomButton, the result text, the RecyclerView and textLink. Only the
 * three-argument inflate exists, so callers pass a parent and the attach flag explicitly. bind
 * looks the ids up in that order and throws on the first one missing. The root stays private and
 * is reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.android.R;
import com.dalnolor.haby.android.presentation.custom.CustomButton;

/**
 * The views of layout fragment_add_friend that its callers read.
 */
public final class FragmentAddFriendBinding implements ViewBinding {
    /**
     * Private, unlike the child views, so the root FrameLayout is read only through getRoot.
     */
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so bind accepts any view class under that id.
     */
    public final View btnBackground;
    public final EditText editTextEmail;
    public final CustomButton buttonSearch;
    public final TextView textSearchResult;
    public final RecyclerView recyclerView;
    public final TextView textLink;

    public FragmentAddFriendBinding(FrameLayout rootView, View btnBackground, EditText editTextEmail, CustomButton buttonSearch, TextView textSearchResult, RecyclerView recyclerView, TextView textLink) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.editTextEmail = editTextEmail;
        this.buttonSearch = buttonSearch;
        this.textSearchResult = textSearchResult;
        this.recyclerView = recyclerView;
        this.textLink = textLink;
    }

    public static FragmentAddFriendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, this returns the fragment's own FrameLayout root rather
        // than the parent. A true attachToParent adds it afterwards and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the id, when a view is missing.
     */
    public static FragmentAddFriendBinding bind(View rootView) {
        // Holds the id of the lookup in progress so that the message after the block can name it.
        int id = 0;
        missingId: {
            id = R.id.btnBackground;
            View btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }
            id = R.id.editTextEmail;
            EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmail == null) {
                break missingId;
            }
            id = R.id.buttonSearch;
            CustomButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearch == null) {
                break missingId;
            }
            id = R.id.textSearchResult;
            TextView textSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (textSearchResult == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.textLink;
            TextView textLink = ViewBindings.findChildViewById(rootView, id);
            if (textLink == null) {
                break missingId;
            }
            // Reached only when all six lookups returned a view. The cast requires the layout root
            // to be a FrameLayout.
            return new FragmentAddFriendBinding((FrameLayout) rootView, btnBackground, editTextEmail, buttonSearch, textSearchResult, recyclerView, textLink);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
