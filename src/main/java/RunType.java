/**
 * Elevator direction; matches says whether a destination lies that way, and STOP accepts any
 * destination.
 */
public enum RunType {
    UP, DOWN, STOP;

    public boolean matches(int currentFloor, int toFloor) {
        switch (this) {
            case UP:
                return toFloor > currentFloor;
            case DOWN:
                return toFloor < currentFloor;
            default:
                return true;
        }
    }
}
