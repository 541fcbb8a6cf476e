/*
 * Drives RequestQueue directly, with no threads. One test checks which waiting request check
 * reports and get returns for a given floor, direction and third argument. The other checks that a
 * null end marker does not hide later requests and that isFinished turns true only once the marker
 * is next.
 */
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oocourse.elevator1.PersonRequest;
import org.junit.jupiter.api.Test;

class RequestQueueTest {
    @Test
    void takesOnlyRequestsHereHeadingTheCarsWayWhileItHasRiders() {
        RequestQueue queue = new RequestQueue();
        PersonRequest down = new PersonRequest(1, 3, 1);
        PersonRequest elsewhere = new PersonRequest(2, 2, 5);
        PersonRequest up = new PersonRequest(3, 3, 5);
        queue.add(down);
        queue.add(elsewhere);
        queue.add(up);
        // With false, nothing is reported at floor 3, even though two requests wait there.
        assertFalse(queue.check(3, RunType.UP, false));
        assertNull(queue.get(3, RunType.UP, false));
        assertTrue(queue.check(3, RunType.UP, true));
        // Up (3 to 5) is chosen over the earlier down, and elsewhere (floor 2) is never chosen.
        assertSame(up, queue.get(3, RunType.UP, true));
        assertFalse(queue.check(3, RunType.UP, true));
        // Under STOP the request heading down is returned.
        assertSame(down, queue.get(3, RunType.STOP, true));
    }

    @Test
    void stepsOverTheEndMarkerAndIsFinishedOnlyAtIt() {
        RequestQueue queue = new RequestQueue();
        PersonRequest request = new PersonRequest(1, 2, 4);
        queue.add(null);
        queue.add(request);
        // The null added first does not stop the later request from being found.
        assertTrue(queue.check(2, RunType.UP, true));
        assertSame(request, queue.get(2, RunType.UP, true));

        queue = new RequestQueue();
        queue.add(request);
        queue.add(null);
        // The request still stands ahead of the marker.
        assertFalse(queue.isFinished());
        assertSame(request, queue.getFirst());
        assertTrue(queue.isFinished());
    }
}
