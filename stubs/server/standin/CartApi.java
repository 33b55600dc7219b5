package standin;

/**
 * The stand-in's cart, settlement and cashier paths; see StandInServer.
 */
class CartApi {
    static void register(StandInServer server) {
    }

    static void markPaid(StandInServer server, String tradeId) {
    }
}
