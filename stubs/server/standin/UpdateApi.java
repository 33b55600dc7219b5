package standin;

/**
 * The stand-in update server's paths (LoadService) and the package it serves; see StandInServer.
 */
class UpdateApi {
    static void register(StandInServer server) {
    }

    static byte[] apk() {
        return new byte[0];
    }
}
