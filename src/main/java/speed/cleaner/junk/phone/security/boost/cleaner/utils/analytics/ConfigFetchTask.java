/*
 * Downloads the whole config text on the thread that runs it and stores it as the "configs" string
 * in the private "config" preferences. ConfigLoader.loadConfig parses that string on each read.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads the config document from its address and keeps it for ConfigLoader.loadConfig; a failed
 * read keeps the one fetched before.
 */
final class ConfigFetchTask implements Runnable {
    final Context context;
    final String address;

    ConfigFetchTask(Context context, String address) {
        this.context = context;
        this.address = address;
    }

    @Override
    public final void run() {
        try {
            InputStream in = new URL(address).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The text is stored unparsed. Invalid JSON only shows up when loadConfig reads it and
            // returns null.
            context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("configs", out.toString("UTF-8")).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
