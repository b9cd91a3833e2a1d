package action;

/** Callback an explore module's host passes to the module data; the modules call none of it. */
public interface ModuleCallback {
}
