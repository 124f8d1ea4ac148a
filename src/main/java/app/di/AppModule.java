/*
 * Empty holder passed to every provider; it carries no state.
 */
package app.di;

public final class AppModule {
}
