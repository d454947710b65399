package cn.lorvatix.zhsq.stub;

/**
 * City endpoints of the stand-in server (stubs/).
 */
final class CityApi {
    private CityApi() {
    }

    static void register(StubServer s) {
    }
}
