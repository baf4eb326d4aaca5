/*
 * Keeps crash archives and usage events in the app cache directory and sends them to the LastCrash
 * service over HTTP. Crash bytes are saved as cache files whose names contain ".lastcrash.zip".
 * uploadCrashFiles later finds them by that marker, registers each with a POST, PUTs the bytes to
 * the returned URL and deletes the file on success. Events are CSV lines kept in a caller-owned
 * list plus the ".lsevents" file. flushEvents merges both and posts them when the interval allows,
 * and a failed post moves the list into the file. Each network call runs on its own thread that
 * the caller joins.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.lastcrash.sdk.LastCrash;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class CrashUploader {
   /**
    * Wall-clock millis of the last events post answered with 200, shared by all callers. It stays
    * 0 until the first such post, and while it is 0 writeEvents only uploads when forced.
    */
   public static long lastUploadTime;

   public static long setLastUploadTime(long time) {
      return lastUploadTime = time;
   }

   /**
    * Deletes each regular cache file whose name contains ".lastcrash.zip" anywhere, which covers
    * the temp names saveCrashFile creates. A null context does nothing.
    */
   public static void deleteCrashFiles(Context context) {
      if(context == null) {
         return;
      }
      File dir = context.getCacheDir();
      if(dir.exists()) {
         File[] files = dir.listFiles();
         File[] candidates = files;
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File file = candidates[index];
            if(file.isFile()) {
               if(file.getName().contains(".lastcrash.zip")) {
                  file.delete();
               }
            }
         }
      }
   }

   /**
    * Example: timestamp 1700, key s1, type active and null details give 1700,s1,active,"" plus a
    * newline. Split on commas, that line has exactly the four fields that openEventsFileForAppend
    * and writeEvents test for. A comma inside the key or the details changes that count.
    */
   public static String formatEventLine(String sessionKey, EventRecord event) {
      StringBuffer line = new StringBuffer();
      String details = event.details;
      if(details == null) {
         details = "";
      }

      line.append(String.format("%d", new Object[]{Long.valueOf(event.timestamp)})).append(",").append(sessionKey).append(",").append(event.type).append(",\"").append(details).append("\"\n");
      return line.toString();
   }

   // Walks the list from the end (so the result is reversed) and keeps only the
   // last event of each run of consecutive "active" events.
   public static List removeDuplicateActive(List events) {
      ArrayList filtered = new ArrayList();
      int remaining = events.size();
      EventRecord previous = null;

      while(remaining > 0) {
         int index = remaining - 1;
         EventRecord current = (EventRecord)events.get(index);
         // previous is the element after current in the original order. Example: for [open, active
         // t1, active t2, close], close is kept, t2 is kept because close follows it, t1 is
         // dropped because t2 follows it, and open is kept, giving [close, active t2, open].
         if(!current.type.equalsIgnoreCase("active") || previous == null || !previous.type.equalsIgnoreCase("active")) {
            filtered.add(current);
         }
         previous = current;
         remaining = index;
      }

      return filtered;
   }

   /**
    * Returns the file open read-write, normally positioned at its end for appending; the caller
    * must close it. With replaceActiveTail set, it reads at most the last 512 bytes and checks the
    * last line found there.
    */
   public static RandomAccessFile openEventsFileForAppend(File file, boolean replaceActiveTail) throws IOException {
      RandomAccessFile raf = new RandomAccessFile(file, "rw");
      long length = raf.length();
      if(replaceActiveTail) {
         long offset;
         byte[] tail;
         if(length > 512L) {
            tail = new byte[512];
            offset = length - 512L;
         } else {
            tail = new byte[(int)length];
            offset = 0L;
         }

         raf.seek(offset);
         raf.readFully(tail);
         // split drops trailing empty strings, so a file ending in a newline still yields its last
         // real line. An empty file yields one empty string, which fails the field test and falls
         // through to appending at 0.
         String[] lines = (new String(tail, "UTF-8")).split("\n");
         if(lines.length > 0) {
            String lastLine = lines[lines.length-1];
            if(lastLine != null) {
               String[] fields = lastLine.split(",");
               // Example: for "A\nB\n", length is 4 and the last line B has length 1, so the seek
               // goes to 4 - 1 - 1 = 2, the first byte of B. The minus one covers the newline that
               // formatEventLine always ends a line with.
               if(fields.length == 4 && fields[2].equalsIgnoreCase("active")) {
                  // Position at the start of the trailing "active" line so it gets overwritten.
                  raf.seek(length - lastLine.length() - 1L);
                  return raf;
               }
            }
         }
      }

      raf.seek(length);
      return raf;
   }

   public static boolean hasCrashFiles(Context context) {
      if(context == null) {
         return false;
      } else {
         File dir = context.getCacheDir();
         if(dir.exists()) {
            File[] files = dir.listFiles();
            File[] candidates = files;
            int count = files.length;

            for(int index = 0; index < count; ++index) {
               File file = candidates[index];
               if(file.isFile() && file.getName().contains(".lastcrash.zip")) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * An existing events file counts as pending even when it is empty.
    */
   public static boolean hasPendingEvents(Context context, List events) {
      if(context == null) {
         return false;
      }
      File eventsFile = new File(context.getCacheDir(), ".lsevents");
      return eventsFile.exists() || !events.isEmpty();
   }

   public static void flushEvents(Context context, String sessionKey, List events, boolean forceUpload, long uploadIntervalMs) {
      if(hasPendingEvents(context, events)) {
         writeEvents(context, sessionKey, events, forceUpload, uploadIntervalMs);
      }

   }

   /**
    * Reads the file into memory, then uploads it on a new thread that this method joins. First it
    * POSTs only the API key and device UUID headers, and the reply must be 200 with JSON holding
    * uuid, upload_url and headers. Then it PUTs the bytes to upload_url with exactly those
    * headers. The file is deleted only on a 200 PUT; otherwise it stays for a later attempt.
    */
   public static void uploadCrashFile(final File file) throws InterruptedException {
      final String crashUrl = LastCrash.t0().b0();
      final String apiKey = LastCrash.t0().Y();
      final String deviceUuid = LastCrash.t0().d0();
      if(crashUrl == null || apiKey == null) {
         return;
      }

      Thread uploadThread = new Thread(new Runnable() {
         public void run() {
            try {
               String uploadUrl;
               JSONObject response;
               FileInputStream fis = new FileInputStream(file);
               byte[] buffer = new byte[(int)file.length()];
               fis.read(buffer);
               fis.close();
               URL urlObject = new URL(crashUrl);
               HttpURLConnection conn = (HttpURLConnection)FirebasePerfUrlConnection.instrument(urlObject.openConnection());
               conn.setRequestProperty("X-Api-Key", apiKey);
               conn.setRequestProperty("X-Device-UUID", deviceUuid);
               conn.setRequestMethod("POST");
               conn.setConnectTimeout(30000);
               conn.setReadTimeout(30000);
               conn.setUseCaches(false);
               conn.connect();
               int responseCode = conn.getResponseCode();
               if(responseCode == 200) {
                  BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                  String jsonString = LastCrash.p0(bis);
                  bis.close();
                  JSONObject jsonObject = new JSONObject(jsonString);
                  // The value is unused, but getString throws if uuid is missing, which ends the
                  // upload through the catch below.
                  jsonObject.getString("uuid");
                  uploadUrl = jsonObject.getString("upload_url");
                  response = jsonObject.getJSONObject("headers");
                  HttpURLConnection secondUrl = (HttpURLConnection)FirebasePerfUrlConnection.instrument((new URL(uploadUrl)).openConnection());
                  secondUrl.setRequestMethod("PUT");
                  secondUrl.setDoOutput(true);
                  Iterator headerNames = response.keys();

                  while(headerNames.hasNext()) {
                     String headerName = (String)headerNames.next();
                     secondUrl.setRequestProperty(headerName, response.getString(headerName));
                  }

                  // The PUT carries the whole archive and gets 180-second timeouts, against 30
                  // seconds for the POST.
                  secondUrl.setConnectTimeout(180000);
                  secondUrl.setReadTimeout(180000);
                  secondUrl.setUseCaches(false);
                  secondUrl.getOutputStream().write(buffer);
                  secondUrl.getOutputStream().close();
                  if(secondUrl.getResponseCode() == 200) {
                     Log.v("LastCrash", "Uploaded crash.");
                     file.delete();
                  } else {
                     Log.e("LastCrash", "Could not upload because upload failed.");
                  }
                  return;
               }

               Log.e("LastCrash", "Could not upload because create crash failed.");
               return;
            } catch (Throwable error) {
               Log.e("LastCrash", "Could not upload because: " + error.getMessage());
            }
         }
      });
      uploadThread.start();
      uploadThread.join();
   }

   /**
    * Because uploadCrashFile joins its thread, files go one at a time and this call blocks until
    * every match is tried.
    */
   public static void uploadCrashFiles(Context context) {
      if (context == null) {
          return;
      }

      File dir = context.getCacheDir();
      if(dir.exists()) {
         File[] files = dir.listFiles();
         File[] candidates = files;
         int count = files.length;

          for (int index = 0; index < count; index++) {
              File file = candidates[index];
              if (file.isFile() && file.getName().contains(".lastcrash.zip")) {
                  try {
                      uploadCrashFile(file);
                  } catch (InterruptedException e) {
                      Log.e("LastCrash", "Could not upload crash because: " + e.getMessage());
                  }
              }
          }
         
      }
   }

   /**
    * Builds the full events text, with stored file lines first and then the new batch, newest
    * first after removeDuplicateActive. It posts that text when an upload is due. When none is
    * due, nothing here writes the text back, so the file and list stay as they were.
    */
   public static void writeEvents(Context context, String sessionKey, List events, boolean forceUpload, long uploadIntervalMs) {
      if(context == null) {
         return;
      }

      StringBuffer sb = new StringBuffer();
      List filteredEvents = removeDuplicateActive(events);
      boolean hasActivePahse = false;

      for(Iterator recordIterator = filteredEvents.iterator(); recordIterator.hasNext(); ) {
         EventRecord record = (EventRecord)recordIterator.next();
         if(record.type.equalsIgnoreCase("active")) {
            hasActivePahse = true;
         }
      }

      File eventsFile = new File(context.getCacheDir(), ".lsevents");
      if(eventsFile.exists()) {
         byte[] buffer = null;

         String fileData;
         try {
            FileInputStream fis = new FileInputStream(eventsFile);
            buffer = new byte[(int)eventsFile.length()];
            fis.read(buffer);
            fis.close();
            fileData = new String(buffer, "UTF-8");
            if (!fileData.isEmpty()) {
               if (hasActivePahse) {
                  // Drop a stored trailing "active" line, it is superseded by the new one.
                  String[] lines = fileData.split("\n");
                  int lineCount = lines.length;
                  if (lines.length > 0) {
                     String[] lastFields = lines[lines.length - 1].split(",");
                     // Only a line in formatEventLine's four-field shape with type active is
                     // dropped. The kept lines are rejoined with a newline each.
                     if (lastFields.length == 4 && lastFields[2].equalsIgnoreCase("active")) {
                        --lineCount;
                     }
                  }

                  for (int i = 0; i < lineCount; i++) {
                     sb.append(lines[i]).append("\n");
                  }
               } else {
                  sb.append(fileData);

               }

            }
         } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A read failure abandons the call, so neither stored nor new events are posted this
            // time.
            return;
         } catch (IOException e) {
            e.printStackTrace();
            return;
         }
      }

      EventRecord event;
      // The body only fetches the record, and the update clause appends its line.
      for(Iterator eventIterator = filteredEvents.iterator(); eventIterator.hasNext(); sb.append(formatEventLine(sessionKey, event))) {
         event = (EventRecord)eventIterator.next();
      }

      String eventString = sb.toString();

      try {
         byte[] payload = eventString.getBytes("UTF-8");
         // Counts characters, not the UTF-8 bytes sent; the text must exceed one character to be
         // posted.
         long length = (long)eventString.length();
         long now = System.currentTimeMillis();
         long timeDiff = now - lastUploadTime;
         boolean timeIsUp;
         // Example: with interval 60000, a last post at 1000000 and now 1070000, the difference
         // 70000 exceeds 60000, so an upload is due. At now 1050000 it is not.
         if(!forceUpload && lastUploadTime > 0L) {
            timeIsUp = timeDiff > uploadIntervalMs;
         } else {
            timeIsUp = forceUpload;
         }

         if(length > 1L && timeIsUp) {
            // Passes the unfiltered list, which postEvents clears on success or saves to the file
            // on a non-200 reply.
            postEvents(sessionKey, context, eventsFile, events, payload);
         }

      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   /**
    * Posts the bytes as text/csv on a joined thread. A 200 reply clears the list, records the time
    * and deletes the events file, whose contents writeEvents already put in the payload. Nothing
    * is sent if the events URL or API key is null.
    */
   public static void postEvents(final String sessionKey, final Context context, final File eventsFile, final List events, final byte[] payload) throws InterruptedException {
      if(context == null) {
         return;
      }

      final String eventsUrl = LastCrash.t0().c0();
      final String apiKey = LastCrash.t0().Y();
      final String deviceUuid = LastCrash.t0().d0();
      if(eventsUrl != null && apiKey != null) {
         Thread uploadThread = new Thread(new Runnable() {
            public void run() {
               try {
                  URL urlObject = new URL(eventsUrl);
                  HttpURLConnection conn = (HttpURLConnection)FirebasePerfUrlConnection.instrument(urlObject.openConnection());
                  conn.setRequestProperty("Content-Type", "text/csv");
                  conn.setRequestProperty("X-Api-Key", apiKey);
                  conn.setRequestProperty("X-Device-UUID", deviceUuid);
                  conn.setRequestMethod("POST");
                  conn.setDoOutput(true);
                  conn.setConnectTimeout(30000);
                  conn.setReadTimeout(30000);
                  conn.setUseCaches(false);
                  conn.getOutputStream().write(payload);
                  conn.getOutputStream().flush();
                  conn.getOutputStream().close();
                  // getOutputStream already opened the connection, so connect is ignored here.
                  conn.connect();
                  int responseCode = conn.getResponseCode();
                  if(responseCode == 200) {
                     events.clear();
                     CrashUploader.setLastUploadTime(System.currentTimeMillis());
                     if(eventsFile != null && eventsFile.exists()) {
                        eventsFile.delete();
                     }
                     return;
                  }

                  // On a non-200 response the in-memory events are written to the file, which
                  // clears them once the write succeeds. If an exception is thrown instead, they
                  // stay in memory.
                  CrashUploader.saveEvents(sessionKey, events, context);
                  Log.e("LastCrash", "Could not upload because create crash failed.");
                  return;
               } catch (Throwable error) {
                  Log.e("LastCrash", "Could not upload because: " + error.getMessage());
               }
            }
         });
         uploadThread.start();
         uploadThread.join();
      }
   }

   /**
    * Logs a crash event through LastCrash.event, then writes the bytes to a temp file in the cache
    * directory. createTempFile adds a random part and a .tmp suffix after the prefix, so the name
    * only contains the marker the cache scans match with contains.
    */
   public static void saveCrashFile(Context context, String eventString, byte[] buf) {
      if(context == null) {
         return;
      }
      LastCrash.event("crash", eventString);
      String fname = eventString + ".lastcrash.zip";

      try {
         File crashFile = File.createTempFile(fname, null, context.getCacheDir());
         FileOutputStream fos = new FileOutputStream(crashFile);
         fos.write(buf);
         fos.flush();
         fos.close();
      } catch (IOException e) {
         Log.e("LastCrash", "Could not write crash file.");
      }
   }

   /**
    * Clears the list only after the write succeeds, so a failed write leaves the events in memory.
    */
   public static void saveEvents(String sessionKey, List events, Context context) {
      if(events.isEmpty()) {
         return;
      }
      if(context == null) {
         return;
      }
      StringBuffer sb = new StringBuffer();
      Iterator filteredEvents = removeDuplicateActive(events).iterator();

      File eventsFile;
      while(filteredEvents.hasNext()) {
         EventRecord event = (EventRecord)filteredEvents.next();
         sb.append(formatEventLine(sessionKey, event));
      }

      String eventString = sb.toString();
      eventsFile = new File(context.getCacheDir(), ".lsevents");
      if(eventsFile.exists()) {
         try {
            // With false the position is always the end, so stored lines stay and new ones follow.
            RandomAccessFile raf = openEventsFileForAppend(eventsFile, false);
            raf.write(eventString.getBytes("utf-8"));
            raf.close();
            events.clear();
         } catch (FileNotFoundException e) {
            Log.e("LASTCRASH", e.getMessage());
         } catch (IOException e) {
            Log.e("LASTCRASH", e.getMessage());
         }

      } else {
         try {
            FileOutputStream fos = new FileOutputStream(eventsFile);
            fos.write(eventString.getBytes("utf-8"));
            fos.close();
            events.clear();
         } catch (FileNotFoundException e) {
            Log.e("LASTCRASH", e.getMessage());
         } catch (UnsupportedEncodingException e) {
            Log.e("LASTCRASH", e.getMessage());
         } catch (IOException e) {
            Log.e("LASTCRASH", e.getMessage());
         }

      }
   }
}
