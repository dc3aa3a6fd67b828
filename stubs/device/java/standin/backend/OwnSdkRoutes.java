/*
 * Stand-in backend, part 1 (own SDK): the routes of the own SDK's servers.
 */
package standin.backend;

final class OwnSdkRoutes {

    private OwnSdkRoutes() {
    }

    static void register() {
    }
}
