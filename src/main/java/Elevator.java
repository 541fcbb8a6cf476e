/*
 * Runs a single elevator as a thread that takes person requests from the shared RequestQueue. It
 * rides empty to the oldest waiting request, boards it, then heads toward the destination of the
 * first passenger aboard, one floor at a time. At each floor it stops only to let passengers off
 * or to take waiting people going its way. A floor step takes 400 ms and each door open or close
 * takes 200 ms, with every event printed through TimableOutput.
 */
import com.oocourse.TimableOutput;
import com.oocourse.elevator1.PersonRequest;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class Elevator extends Thread {
    private RequestQueue waitingQueue;
    /**
     * Passengers aboard, in boarding order; run steers toward the head's destination, and getOff
     * can change which passenger is the head.
     */
    private Queue<PersonRequest> passengers;
    private int currentFloor;
    /**
     * Direction of the current or next step; it also limits who may board through RunType.matches.
     */
    private RunType runType;

    public Elevator(RequestQueue requestQueue) {
        this.waitingQueue = requestQueue;
        this.passengers = new LinkedList<>();
        this.currentFloor = 1;
        this.runType = RunType.STOP;
        // The timestamp is set at construction, so printed times count from before either thread
        // starts.
        TimableOutput.initStartTimestamp();
    }

    /**
     * Serve the current floor first, then take at most one 400 ms step toward targetFloor; when
     * targetFloor equals currentFloor the type becomes STOP and the elevator stays put.
     */
    private synchronized void arrive(int targetFloor) {
        // With nobody aboard, hasMain is false and no waiting request can cause a stop. Example:
        // car going UP with a passenger at floor 3 and request 3→5 waiting, so the doors open.
        if (check() || waitingQueue.check(currentFloor, runType, !passengers.isEmpty())) {
            open();
            getOff();
            getIn();
            close();
        }
        // Direction is recomputed after boarding; when targetFloor equals currentFloor the type is
        // STOP and no step is taken.
        setRunType(targetFloor);
        try {
            switch (runType) {
                case UP:
                    Thread.sleep(400);
                    currentFloor++;
                    TimableOutput.println("ARRIVE-" + currentFloor);
                    break;
                case DOWN:
                    Thread.sleep(400);
                    currentFloor--;
                    TimableOutput.println("ARRIVE-" + currentFloor);
                    break;
                default:
                    break;
            }
        } catch (InterruptedException e) {
        }
    }

    public void getIn() {
        while (true) {
            // Boards matching requests one at a time until get returns null; hasMain false blocks
            // boarding into an empty car.
            PersonRequest next = waitingQueue.get(currentFloor, runType, !passengers.isEmpty());
            if (next == null) {
                return;
            } else {
                passengers.add(next);
                TimableOutput.println("IN-" + next.getPersonId() + "-" + currentFloor);
            }
        }
    }

    public void getOff() {
        Iterator<PersonRequest> iterator = passengers.iterator();
        while (iterator.hasNext()) {
            PersonRequest p = iterator.next();
            if (p.getToFloor() == currentFloor) {
                iterator.remove();
                TimableOutput.println("OUT-" + p.getPersonId() + "-" + currentFloor);
            }
        }
    }

    /**
     * Needs a non-empty waiting queue, since peekFirst dereferences the head. The car is empty on
     * the way, so arrive makes no stops. Example: at floor 1 with head request 4→2, it takes three
     * UP steps, boards, sets DOWN, and getIn may take others at 4 heading below 4.
     */
    private void getMain() {
        int floor = waitingQueue.peekFirst();
        while (currentFloor != floor) {
            arrive(floor);
        }
        open();
        PersonRequest request = waitingQueue.getFirst();
        passengers.add(request);
        TimableOutput.println("IN-" + request.getPersonId() + "-" + currentFloor);
        setRunType(request.getToFloor());
        getIn();
        close();
    }

    @Override
    public void run() {
        while (true) {
            if (passengers.isEmpty()) {
                // Polls every 100 ms rather than waiting on the queue monitor.
                while (waitingQueue.isEmpty()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignored) {
                    }
                }
                // isFinished is true only when the queue head is null.
                if (waitingQueue.isFinished()) {
                    break;
                }
                getMain();
            }
            while (!passengers.isEmpty()) {
                int toFloor = passengers.peek().getToFloor();
                setRunType(toFloor);
                arrive(toFloor);
            }


        }

    }

    /**
     * True when any passenger's destination is the current floor.
     */
    public synchronized boolean check() {
        for (PersonRequest p : passengers) {
            if (p.getToFloor() == currentFloor) {
                notifyAll();
                return true;
            }
        }
        notifyAll();
        return false;
    }

    private void setRunType(int targetFloor) {
        if (targetFloor > currentFloor) {
            runType = RunType.UP;
        } else if (targetFloor < currentFloor) {
            runType = RunType.DOWN;
        } else {
            runType = RunType.STOP;
        }
    }

    /**
     * Open prints and then sleeps, while close sleeps and then prints, so the doors stay open at
     * least 400 ms.
     */
    private synchronized void open() {
        TimableOutput.println("OPEN-" + currentFloor);
        try {
            Thread.sleep(200);
        } catch (InterruptedException ignored) {
        }
    }

    private synchronized void close() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException ignored) {
        }
        TimableOutput.println("CLOSE-" + currentFloor);
    }
}
