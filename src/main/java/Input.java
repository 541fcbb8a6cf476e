import com.oocourse.elevator1.PersonRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Goes to stderr so the moves printed on stdout stay unmixed.
 */
public class Input extends Thread {
    // ID-FROM-A-TO-B; nine digits at most, so every number fits an int.
    private static final Pattern REQUEST = Pattern.compile("(\\d{1,9})-FROM-(\\d{1,9})-TO-(\\d{1,9})");
    private RequestQueue waitingQueue;

    public Input(RequestQueue requestQueue) {
        this.waitingQueue = requestQueue;
    }

    /**
     * Adds each request line to the queue, reports and skips any other line, and adds null once
     * input ends, which marks the end for RequestQueue.isFinished.
     */
    @Override
    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimmed so surrounding spaces or a trailing carriage return still match.
                Matcher matcher = REQUEST.matcher(line.trim());
                if (matcher.matches()) {
                    waitingQueue.add(new PersonRequest(Integer.parseInt(matcher.group(1)),
                            Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))));
                } else {
                    System.err.println("Not a request, skipped: " + line);
                }
            }
        } catch (IOException e) {
            System.err.println("Input failed: " + e.getMessage());
        }
        // Added even after an IOException, so the queue always gets its end marker and the
        // elevator can stop.
        waitingQueue.add(null);
    }
}
