/*
 * Wraps one root ViewGroup together with a layoutType that decides how getRoot casts it. inflate
 * inflates a layout resource given as a literal id, without attaching, and builds type 0; bind
 * wraps an existing FrameLayout as type 1. Any other type comes only from the public constructor
 * and then needs a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Selects which of the merged layouts this binding was created for
    public final int layoutType;
    public final ViewGroup rootGroup;

    public ContainerBinding(ViewGroup rootGroup, int layoutType) {
        this.layoutType = layoutType;
        this.rootGroup = rootGroup;
    }

    @Override
    public View getRoot() {
        switch (this.layoutType) {
            case 0:
                // Both inner branches return the same cast, so types 0 and 1 always yield
                // rootGroup as a FrameLayout; every other type takes the outer default.
                switch (this.layoutType) {
                    case 0:
                        return (FrameLayout) this.rootGroup;
                    default:
                        return (FrameLayout) this.rootGroup;
                }
            case 1:
                switch (this.layoutType) {
                    case 0:
                        return (FrameLayout) this.rootGroup;
                    default:
                        return (FrameLayout) this.rootGroup;
                }
            default:
                return (ConstraintLayout) this.rootGroup;
        }
    }

    public static ContainerBinding bind(View view) {
        return new ContainerBinding((FrameLayout) view, 1);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The two-argument overload never attaches, so attaching is done here by adding the root
        // to parent; with attachToParent true and a null parent this throws NullPointerException.
        ContainerBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the inflater from attaching the view, leaving that step to the
        // three-argument inflate.
        View root = inflater.inflate(2131558615, parent, false);
        if (root != null) {
            return new ContainerBinding((FrameLayout) root, 0);
        }
        throw new NullPointerException("rootView");
    }
}
