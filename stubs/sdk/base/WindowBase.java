package base;

/**
 * Stands in for the pay SDK's window base type (base.WindowBase) that its window providers
 * extend. The file in the build (app.window.api.WindowProvider) only names the type.
 */
public interface WindowBase {
}
