package androidx.databinding;

/**
 * The data binding compiler generates this interface into the app; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
