/*
 * Defines a runtime exception that carries a context string alongside the original throwable, plus
 * helpers for reporting errors. addContext either grows an existing wrapper's context or wraps a
 * new throwable, and summarizeTrace turns that wrapper, or any throwable, into a single line of
 * frames. sendErrorReport joins a throwable description with a message, then prints and
 * URL-encodes the result. When an applet is present, it also requests clienterror.ws on the
 * applet's code base, passing the client state, user or session id, and Java vendor and version as
 * query parameters. The static userId, clientState and sessionId fields feed that request, and the
 * replaceSubstring helpers perform literal replace-all.
 */
package unnamed;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

public class WrappedRuntimeException extends RuntimeException {
    /**
     * Space-separated labels built up by addContext, printed ahead of the trace by summarizeTrace.
     */
    String context;
    /**
     * Sent as the u parameter when set; otherwise sessionId, scaled by a constant, is sent
     * instead.
     */
    public static String userId;
    public static int clientState;
    /**
     * The wrapped throwable; summarizeTrace traces this rather than the wrapper itself.
     */
    Throwable cause;
    static long sessionId;

    // Condenses a stack trace into a single line of "method(File:line)" frames, followed by the first trace line.
    static String summarizeTrace(Throwable throwable) throws IOException {
        String string = "";
        if (throwable instanceof WrappedRuntimeException) {
            WrappedRuntimeException wrapped = (WrappedRuntimeException) throwable;
            // Only one level of wrapping is removed: the context becomes a prefix and the trace is
            // taken from the cause.
            string = wrapped.context + " | ";
            throwable = wrapped.cause;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String trace = stringWriter.toString();
        BufferedReader bufferedReader = new BufferedReader(new StringReader(trace));
        // The first line is the exception's own description, held back and appended at the very
        // end.
        String firstLine = bufferedReader.readLine();
        for (;;) {
            String line = bufferedReader.readLine();
            if (null == line)
                break;
            int openParen = line.indexOf('(');
            int closeParen = line.indexOf(')', openParen + 1);
            // Lines without parentheses add only their last word, so "... 3 more" contributes
            // "more"; with no '(' the close-paren search above starts from index 0.
            String frame = (-1 != openParen ? line.substring(0, openParen) : line);
            frame = frame.trim();
            // Keeping only the text after the last space, then after the last tab, removes the
            // leading whitespace and "at ", so "\tat a.B.run(B.java:42)" gives "a.B.run".
            frame = frame.substring(frame.lastIndexOf(' ') + 1);
            frame = frame.substring(frame.lastIndexOf('\t') + 1);
            string = string + frame;
            if (openParen != -1 && closeParen != -1) {
                int fileIndex = line.indexOf(".java:", openParen);
                // The offset 5 skips ".java" but keeps the colon, so the example above becomes
                // "a.B.run:42 "; frames without ".java:", such as native ones, add only the method
                // name.
                if (fileIndex >= 0)
                    string = (string + line.substring(fileIndex + 5,
                            closeParen));
            }
            string += ' ';
        }
        string += "| " + firstLine;
        return string;
    }

    public static void sendErrorReport(String string, Throwable throwable) {
        try {
            String report = "";
            // The description comes first, then " | " and the message when both are present; with
            // both null the report is empty.
            if (throwable != null)
                report = EntityController.describeThrowable(throwable, 833723216);
            if (string != null) {
                if (throwable != null)
                    report += " | ";
                report += string;
            }
            ScriptOps9.printError(report, -2014089053);
            // Encoded before it goes into the URL; as the last parameter, e is appended exactly as
            // encoded here.
            report = TileSpans.urlEncode(report, -1652284082);
            // Without an applet the report is only printed and never sent.
            if (ChatLog.applet != null) {
                String vendor = "Unknown";
                String version = "1.1";
                // The defaults are kept if reading the properties throws, for example under a
                // security manager.
                try {
                    vendor = System.getProperty("java.vendor");
                    version = System.getProperty("java.version");
                } catch (Exception exception) {
                }
                URL url = new URL(ChatLog.applet.getCodeBase(), ("clienterror.ws?c="
                        + SpriteLoader.loadCount * -778302719 + "&cs="
                        + clientState * -676328485 + "&u="
                        + (userId != null ? TileSpans.urlEncode(userId, 1242966590)
                        : "" + (sessionId * 3689931808145333743L))
                        + "&v1=" + TileSpans.urlEncode(vendor,
                            -1198289930)
                        + "&v2=" + TileSpans.urlEncode(version,
                            -1947046181)
                        + "&e=" + report));
                // Reading one byte makes the request actually happen; the response content is
                // discarded.
                DataInputStream datainputstream = (new DataInputStream(
                        url.openStream()));
                datainputstream.read();
                datainputstream.close();
            }
        } catch (Exception exception) {
            // Any failure while building or sending is printed and swallowed, so reporting never
            // throws to the caller.
            exception.printStackTrace();
        }
    }

    public static WrappedRuntimeException addContext(Throwable throwable, String string) {
        // Chained calls build one context on the same object: addContext(e, "a") and then
        // addContext(result, "b") yields context "a b".
        if (throwable instanceof WrappedRuntimeException) {
            WrappedRuntimeException wrapped = (WrappedRuntimeException) throwable;
            wrapped.context = (wrapped.context + ' ' + string);
        } else
            throwable = new WrappedRuntimeException(throwable, string);
        return (WrappedRuntimeException) throwable;
    }

    /**
     * Same behaviour and result as addContext.
     */
    public static WrappedRuntimeException addContextCopy(Throwable throwable, String string) {
        if (throwable instanceof WrappedRuntimeException) {
            WrappedRuntimeException wrapped = (WrappedRuntimeException) throwable;
            wrapped.context = (wrapped.context + ' ' + string);
        } else
            throwable = new WrappedRuntimeException(throwable, string);
        return (WrappedRuntimeException) throwable;
    }

    /**
     * Same steps and output as summarizeTrace.
     */
    static String summarizeTraceCopy(Throwable throwable) throws IOException {
        String string = "";
        if (throwable instanceof WrappedRuntimeException) {
            WrappedRuntimeException wrapped = (WrappedRuntimeException) throwable;
            string = wrapped.context + " | ";
            throwable = wrapped.cause;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String trace = stringWriter.toString();
        BufferedReader bufferedReader = new BufferedReader(new StringReader(trace));
        String firstLine = bufferedReader.readLine();
        for (;;) {
            String line = bufferedReader.readLine();
            if (null == line)
                break;
            int openParen = line.indexOf('(');
            int closeParen = line.indexOf(')', openParen + 1);
            String frame = (-1 != openParen ? line.substring(0, openParen) : line);
            frame = frame.trim();
            frame = frame.substring(frame.lastIndexOf(' ') + 1);
            frame = frame.substring(frame.lastIndexOf('\t') + 1);
            string = string + frame;
            if (openParen != -1 && closeParen != -1) {
                int fileIndex = line.indexOf(".java:", openParen);
                if (fileIndex >= 0)
                    string = (string + line.substring(fileIndex + 5,
                            closeParen));
            }
            string += ' ';
        }
        string += "| " + firstLine;
        return string;
    }

    /**
     * Same steps and output as summarizeTrace.
     */
    static String summarizeTraceSecondCopy(Throwable throwable) throws IOException {
        String string = "";
        if (throwable instanceof WrappedRuntimeException) {
            WrappedRuntimeException wrapped = (WrappedRuntimeException) throwable;
            string = wrapped.context + " | ";
            throwable = wrapped.cause;
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String trace = stringWriter.toString();
        BufferedReader bufferedReader = new BufferedReader(new StringReader(trace));
        String firstLine = bufferedReader.readLine();
        for (;;) {
            String line = bufferedReader.readLine();
            if (null == line)
                break;
            int openParen = line.indexOf('(');
            int closeParen = line.indexOf(')', openParen + 1);
            String frame = (-1 != openParen ? line.substring(0, openParen) : line);
            frame = frame.trim();
            frame = frame.substring(frame.lastIndexOf(' ') + 1);
            frame = frame.substring(frame.lastIndexOf('\t') + 1);
            string = string + frame;
            if (openParen != -1 && closeParen != -1) {
                int fileIndex = line.indexOf(".java:", openParen);
                if (fileIndex >= 0)
                    string = (string + line.substring(fileIndex + 5,
                            closeParen));
            }
            string += ' ';
        }
        string += "| " + firstLine;
        return string;
    }

    static final String replaceSubstring(String string, String target, String replacement) {
        // The next search starts after the inserted replacement, so the replacement is never
        // rescanned: replacing "a" with "aa" in "ab" gives "aab".
        for (int i = string.indexOf(target); i != -1; i = (string.indexOf(target,
                i + replacement.length()))) {
            string = (string.substring(0, i) + replacement + string
                    .substring(i + target.length()));
        }
        return string;
    }

    static final void printErrorMessage(String string) {
        // Passes the message through Scroller.replaceAll with "%0a" and a newline before printing
        // it after "Error: ".
        System.out.println(
                "Error: " + Scroller.replaceAll(string, "%0a", "\n", (short) -20000));
    }

    /**
     * Same replace-all behaviour as replaceSubstring.
     */
    static final String replaceSubstringCopy(String string, String target, String replacement) {
        for (int i = string.indexOf(target); i != -1; i = (string.indexOf(target,
                i + replacement.length()))) {
            string = (string.substring(0, i) + replacement + string
                    .substring(i + target.length()));
        }
        return string;
    }

    /**
     * Same replace-all behaviour as replaceSubstring.
     */
    static final String replaceSubstringSecondCopy(String string, String target, String replacement) {
        for (int i = string.indexOf(target); i != -1; i = (string.indexOf(target,
                i + replacement.length()))) {
            string = (string.substring(0, i) + replacement + string
                    .substring(i + target.length()));
        }
        return string;
    }

    WrappedRuntimeException(Throwable throwable, String string) {
        // The fields keep context and cause for summarizeTrace, while initCause also sets the
        // standard cause, so getCause and printed traces include it.
        context = string;
        cause = throwable;
        initCause(throwable);
    }
}
