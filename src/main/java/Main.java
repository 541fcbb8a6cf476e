/**
 * Shares one RequestQueue between an input thread and an elevator thread, starts both, and checks
 * every 200 ms, returning once either thread has ended.
 */
public class Main {
    public static void main(String[] args) {
        RequestQueue waitingQueue = new RequestQueue();
        Input input = new Input(waitingQueue);
        Elevator elevator = new Elevator(waitingQueue);
        input.start();
        elevator.start();
        while (true) {
            if (!input.isAlive() || !elevator.isAlive()) {
                break;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
