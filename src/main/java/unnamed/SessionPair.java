/*
 * Holds a link and an outer node, and builds a new TreeNode from them with a new NodeConfiguration
 * and a false flag on each call.
 */
package unnamed;

public final class SessionPair {
   public final OuterNode browser;
   public final Link token;

   public SessionPair(Link token, OuterNode browser) {
      this.token = token;
      this.browser = browser;
   }

   public final TreeNode create() {
      NodeConfiguration configuration = new NodeConfiguration();
      TreeNode node = new TreeNode(this.browser, false, this.token, configuration);
      return node;
   }
}
