package android.databinding;

/**
 * The app's binding component. None of its bindings call binding adapters through a component,
 * so it declares no getters.
 */
public interface DataBindingComponent {
}
