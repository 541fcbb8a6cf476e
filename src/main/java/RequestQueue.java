/*
 * Holds a FIFO of waiting person requests shared by the input and elevator threads, with its
 * methods synchronized on the queue object.
 */
import com.oocourse.elevator1.PersonRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class RequestQueue {
    private Queue<PersonRequest> requests;

    public RequestQueue() {
        requests = new LinkedList<>();
    }

    public synchronized void add(PersonRequest personRequest) {
        requests.add(personRequest);
        notifyAll();
    }

    /**
     * Removes and returns the first request at currentFloor whose destination lies in runType's
     * direction, but only when hasMain is true; otherwise it returns null. Example: floor 2, UP,
     * queue [2→1, 2→6] returns 2→6.
     */
    public synchronized PersonRequest get(int currentFloor, RunType runType, boolean hasMain) {
        Iterator<PersonRequest> iterator = requests.iterator();
        PersonRequest ret = null;
        while (iterator.hasNext()) {
            PersonRequest p = iterator.next();
            if (p != null) {
                if (p.getFromFloor() == currentFloor && runType.matches(currentFloor, p.getToFloor()) && hasMain) {
                    ret = p;
                    iterator.remove();
                    break;
                }

            }
        }
        notifyAll();
        return ret;

    }

    /**
     * Needs a non-empty queue; it returns the head's origin floor without removing it.
     */
    public synchronized int peekFirst() {
        notifyAll();
        return requests.peek().getFromFloor();
    }

    public synchronized boolean isEmpty() {
        notifyAll();
        return requests.isEmpty();
    }

    public synchronized boolean isFinished() {
        return requests.peek() == null;
    }

    /**
     * Applies the same test as get without removing anything, to decide whether to open the doors.
     */
    public synchronized boolean check(int currentFloor, RunType runType, boolean hasMain) {
        for (PersonRequest p : requests) {
            if (p != null) {
                if (p.getFromFloor() == currentFloor && runType.matches(currentFloor, p.getToFloor()) && hasMain) {
                    notifyAll();
                    return true;
                }
            }
        }
        notifyAll();
        return false;
    }

    /**
     * Removes the head, and LinkedList.remove throws NoSuchElementException when the queue is
     * empty.
     */
    public synchronized PersonRequest getFirst() {
        notifyAll();
        return requests.remove();
    }

    public String toString() {
        return requests.toString();
    }

}
