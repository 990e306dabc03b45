package jalrotor;

public class TabPanel {
}
