package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

/**
 * The applet lifecycle.
 */
public interface AppletLifecycle
{

    // ()V
    void init();

    // (Ljava/applet/Applet;)V
    void attachApplet(Applet applet);

    // (Ljava/applet/Applet;)V
    void supplyApplet(Applet applet);

    // ()V
    void onLoad();

    // ()V
    void onHide();

    // ()V
    void onShow();

    // (Ljava/awt/Graphics;)V
    void paint(Graphics graphics);

    // ()V
    void start();

    // ()V
    void onSuspend();

    // ()V
    void stop();

    // (Ljava/awt/Graphics;)V
    void update(Graphics graphics);

    // ()V
    void destroy();

    // ()V
    void onClose();

    // (Ljava/awt/Graphics;)V
    void drawBorder(Graphics graphics);

    // (Ljava/awt/Graphics;)V
    void drawCursor(Graphics graphics);

    // (Ljava/awt/Graphics;)V
    void drawBackground(Graphics graphics);

    // (Ljava/awt/Graphics;)V
    void drawFrame(Graphics graphics);

    // (Ljava/awt/Graphics;)V
    void drawOverlay(Graphics graphics);

    // ()V
    void onResize();

    // ()V
    void onReset();

    // ()V
    void onFocus();

    // ()V
    void flushState();
}
