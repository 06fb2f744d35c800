// Stand-in for the Google Mobile Ads SDK (ad service, not rebuilt): the ad listener.
package e.g.b.b.a;

/** Ad listener; every callback is a no-op that subclasses override. */
public abstract class a_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load. */
    public void a(int errorCode) {
    }

    /** Impression. */
    public void b() {
    }

    /** Ad loaded. */
    public void d() {
    }

    /** Ad opened. */
    public void e() {
    }

    /** Ad clicked. */
    public void i() {
    }
}
