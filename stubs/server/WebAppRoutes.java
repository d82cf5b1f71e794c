// Stands in for the school platform's REST API, the endpoints of the H5 apps and partner part: the token
// the partner's pages take (YiqiKaoyueActivity, through UserTokenFetcher).
package server;

final class WebAppRoutes {

    private WebAppRoutes() {
    }

    static void register(StubServer server) {
        // one partner token per known teacher
        server.route("/base/baselogin/get17TokenByUserId", StartChainRoutes.authed((req, state) -> {
            String userId = req.param("userId", "");
            if (!userId.equals(state.teacherId())) return StubResponse.fail(0, "用户不存在");
            return StubResponse.ok("yq-" + userId);
        }));
    }
}
