package standin;

/**
 * The stand-in's paths for one area of the app; see StandInServer.
 */
class AccountApi {
    static void register(StandInServer server) {
    }
}
