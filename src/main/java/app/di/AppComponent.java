/*
 * Empty interface for the application's dependency graph, implemented by AppComponentImpl.
 */
package app.di;

public interface AppComponent {
}
