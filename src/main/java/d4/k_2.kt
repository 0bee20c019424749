package d4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

/**
 * The app's view model lookup: the Koin view model of the given class kept by the owner.
 */
object k_2 {
    fun <T : ViewModel> m(owner: ViewModelStoreOwner, clazz: KClass<T>, qualifier: Qualifier?): T =
        owner.getViewModel(qualifier = qualifier, clazz = clazz)
}
