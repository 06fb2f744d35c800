// Stand-in for a colour picker library (not served by any registry): the colour listener.
package e.j.a;

public interface c_2 {
    void a(int color);
}
