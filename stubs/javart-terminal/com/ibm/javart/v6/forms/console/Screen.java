// Stand-in for a terminal renderer of the console UI: a plain Swing window of text, without colours
// or attributes.
package com.ibm.javart.v6.forms.console;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The screen of the console UI: a plain Swing window that shows the console as text (a terminal
 * renderer with colours and attributes is not rebuilt) and hands each key pressed to the openUI
 * loop: a printable character as itself, any other key by its name in upper case with _ for a
 * space (F2, ESCAPE, ENTER, TAB, UP, DOWN, PAGE_DOWN, BACKSPACE, ...).
 */
class Screen {

    private final JTextArea text = new JTextArea(24, 80);

    Screen() {
        text.setEditable(false);
        text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
        text.setFocusTraversalKeysEnabled(false);
        text.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                char c = e.getKeyChar();
                boolean printable = c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c);
                ConsoleLib.press(printable ? String.valueOf(c) : KeyEvent.getKeyText(e.getKeyCode()).toUpperCase().replace(' ', '_'));
            }
        });
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("EGL console");
            frame.add(text);
            frame.pack();
            frame.setVisible(true);
        });
    }

    void show(String content) {
        SwingUtilities.invokeLater(() -> text.setText(content));
    }
}
