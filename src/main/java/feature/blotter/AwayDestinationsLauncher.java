package feature.blotter;

import javax.swing.JFrame;

import belvalio.ArAwayLocation;

/**
 * Opens the away destinations dialog on an empty list by itself (see AwayDestinationsDialog.main)
 * and prints the destinations it was closed with.
 */
class AwayDestinationsLauncher implements Runnable {

    public void run() {
        JFrame frame = new JFrame();
        ArAwayLocation destinations = new ArAwayLocation();
        boolean accepted = new AwayDestinationsDialog(frame, destinations).showDialog();
        if (accepted) {
            for (int i = 0; i < destinations.size(); i++) {
                System.out.println(destinations.get(i));
            }
        }
        frame.dispose();
    }
}
