/*
 * Runs the network part of each httpjob on a worker thread and returns the result to the main
 * thread. _process_globals must run before the first job is submitted, because it creates the
 * pool. _submitjob opens the connection, sends any post data, and reads the body or the error
 * body. It then posts _complete to BA.handler, so the job's fields and JobDone are only touched on
 * the main thread.
 */
package bat.rmac.ir;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs httpjob requests on worker threads and completes each job on the main thread. */
public class httputils2service {
/**
 * Stays null until _process_globals runs; a submit before that fails with a NullPointerException.
 */
private static ExecutorService _pool = null;
public static String  _process_globals() throws Exception{
// Enough workers that a scan of a whole subnet does not wait long behind hosts that never answer.
_pool = Executors.newFixedThreadPool(32, r -> {
Thread t = new Thread(r, "httputils2");
// Daemon threads do not keep the process alive after the app's other threads end.
t.setDaemon(true);
return t;
});
return "";
}
public static void  _submitjob(final httpjob _job) throws Exception{
_pool.execute(() -> {
boolean ok = false;
String error = "";
byte[] data = new byte[0];
try {
HttpURLConnection c = (HttpURLConnection) new URL(_job._link).openConnection();
// Connecting fails after 5 s; once connected, a single read may block for up to 30 s.
c.setConnectTimeout(5000);
c.setReadTimeout(30000);
if (_job._postdata != null) {
c.setDoOutput(true);
c.setRequestProperty("Content-Type", "application/octet-stream");
try (OutputStream out = c.getOutputStream()) {
out.write(_job._postdata);
}
}
// Only 2xx codes count as success; a 404, for example, gives ok = false and an error text such as
// "404 Not Found".
ok = c.getResponseCode() / 100 == 2;
// The error body is read as well, so a failed job can still carry the server's message;
// getErrorStream may return null, which the next check handles.
InputStream in = ok ? c.getInputStream() : c.getErrorStream();
if (in != null)
data = readAll(in);
if (!ok)
error = c.getResponseCode() + " " + c.getResponseMessage();
} catch (Exception e) {
// On an exception, ok stays false and data keeps the empty array it started with.
error = e.toString();
}
// Final copies are needed because the lambda below cannot capture variables that were reassigned.
final boolean fok = ok;
final String ferror = error;
final byte[] fdata = data;
// The handler runs on the main thread, so _complete and the JobDone it queues do not race with the
// UI.
BA.handler.post(() -> {
try {
_job._complete(fok, ferror, fdata);
} catch (Exception e) {
// An exception from _complete is rethrown unchecked, so it surfaces on the main thread.
throw new RuntimeException(e);
}
});
});
}
private static byte[] readAll(InputStream in) throws java.io.IOException {
try (InputStream i = in) {
ByteArrayOutputStream b = new ByteArrayOutputStream();
byte[] buf = new byte[8192];
// read returns -1 at end of stream, which ends the loop; the try-with-resources closes the stream
// either way.
for (int n; (n = i.read(buf)) > 0; )
b.write(buf, 0, n);
return b.toByteArray();
}
}
}
