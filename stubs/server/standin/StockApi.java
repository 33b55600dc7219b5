package standin;

/**
 * The stand-in's paths for one area of the app; see StandInServer.
 */
class StockApi {
    static void register(StandInServer server) {
    }
}
