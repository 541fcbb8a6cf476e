/*
 * Runs the Input and Elevator threads against requests fed through System.in and checks the order
 * of the moves the elevator prints. start swaps standard input and hands one RequestQueue to both
 * threads. runToEnd feeds fixed text and waits for the elevator to end, and moves strips the
 * timestamps. Standard output is captured before each test and both streams are restored after it,
 * so only the elevator's printed lines reach the checks, while Input's skip notices go to
 * System.err.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs, with the threads wired as Main wires them. */
class ElevatorTest {
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void captureOutput() {
        // Autoflush pushes each printed move into the buffer as soon as it is printed.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
    }

    private Elevator start(InputStream requests) {
        System.setIn(requests);
        RequestQueue waitingQueue = new RequestQueue();
        Input input = new Input(waitingQueue);
        Elevator elevator = new Elevator(waitingQueue);
        input.start();
        elevator.start();
        return elevator;
    }

    private List<String> runToEnd(String requests) throws InterruptedException {
        Elevator elevator = start(new ByteArrayInputStream(requests.getBytes(StandardCharsets.UTF_8)));
        // The timeout makes a hung elevator fail the next assertion instead of blocking the run.
        elevator.join(20000);
        assertFalse(elevator.isAlive(), "the elevator ends once input has ended and the car is empty");
        return moves();
    }

    /** The printed moves without their timestamps. */
    private List<String> moves() {
        // Keeps what follows the first ']', so "[   1.2040]ARRIVE-2" becomes "ARRIVE-2"; a line
        // without ']' gives indexOf -1 and is kept whole.
        return out.toString().lines().map(line -> line.substring(line.indexOf(']') + 1)).toList();
    }

    private static void assertBefore(List<String> moves, String first, String second) {
        // The contains checks are needed because a missing move gives indexOf -1, which would pass
        // as earlier.
        assertTrue(moves.contains(first) && moves.contains(second)
                && moves.indexOf(first) < moves.indexOf(second), first + " before " + second + " in " + moves);
    }

    @Test
    void deliversEveryPersonAndSkipsBadLines() throws InterruptedException {
        List<String> moves = runToEnd("1-FROM-1-TO-3\nnot a request\n2-FROM-2-TO-1\n");
        assertBefore(moves, "IN-1-1", "OUT-1-3");
        assertBefore(moves, "IN-2-2", "OUT-2-1");
        assertBefore(moves, "OPEN-3", "CLOSE-3");
    }

    @Test
    void takesOnPeopleHeadingItsWayOnly() throws InterruptedException {
        // Person 2 (3 to 4) heads up like person 1 and must board on the way, while person 3 (2 to
        // 1) heads down and must wait until OUT-1-5.
        List<String> moves = runToEnd("1-FROM-1-TO-5\n2-FROM-3-TO-4\n3-FROM-2-TO-1\n");
        assertBefore(moves, "IN-2-3", "OUT-1-5");
        assertBefore(moves, "OUT-1-5", "IN-3-2");
        // At the floor where the oldest request boards, one heading the other way waits too.
        moves = runToEnd("1-FROM-2-TO-1\n2-FROM-2-TO-3\n");
        assertBefore(moves, "OUT-1-1", "IN-2-2");
    }

    @Test
    void servesRequestsArrivingWhileItRuns() throws Exception {
        PipedOutputStream requests = new PipedOutputStream();
        // A piped stream keeps Input blocked in readLine, so the end marker is not queued until
        // close.
        Elevator elevator = start(new PipedInputStream(requests));
        requests.write("1-FROM-1-TO-2\n".getBytes(StandardCharsets.UTF_8));
        requests.flush();
        // Each pause lets the elevator act on one request before the next arrives.
        Thread.sleep(1500);
        requests.write("2-FROM-2-TO-1\n".getBytes(StandardCharsets.UTF_8));
        requests.flush();
        Thread.sleep(1500);
        assertTrue(elevator.isAlive(), "the elevator waits while input is open");
        requests.close();
        elevator.join(20000);
        assertFalse(elevator.isAlive());
        assertBefore(moves(), "IN-2-2", "OUT-2-1");
    }
}
