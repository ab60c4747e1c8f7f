package androidx.databinding;

/**
 * Holds the instance binding adapters of a build; this app's adapters are all static, so it declares
 * none and the bindings receive null for it.
 */
public interface DataBindingComponent {
}
