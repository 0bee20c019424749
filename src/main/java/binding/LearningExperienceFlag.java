package binding;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding type under the name the bindings in app.ui.binding implement.
 */
public interface LearningExperienceFlag extends ViewBinding {
}
