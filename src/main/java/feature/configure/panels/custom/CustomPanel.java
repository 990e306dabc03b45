/*
 * Stacks the driver and completed-orders settings sections vertically, followed by the SLB display
 * choice. It extends the base panel's load and save so the SLB panel's settings are read and
 * written along with the sections.
 */
package feature.configure.panels.custom;

import feature.configure.ConfigureException;
import feature.configure.panels.custom.driver_panels.CompletedOrdersPanel;
import feature.configure.panels.custom.driver_panels.DriverPanel;
import feature.configure.panels.generic.ConfigurePanel;
import feature.configure.panels.generic.ConfigureSection;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;

import trader.common.BorderFactory2;

public class CustomPanel extends ConfigurePanel {

	/**
	 * Added with plain add rather than addSection, so its loading and saving are driven by the two
	 * overrides below.
	 */
	private final SlbDisplayPanel driverSettings = new SlbDisplayPanel();

	public CustomPanel() {
		DriverPanel driverPanel = new DriverPanel();

		final BoxLayout layoutManager = new BoxLayout(this, BoxLayout.PAGE_AXIS);
		setLayout(layoutManager);

		addSection(driverPanel);
		add(BorderFactory2.createSpacer());

		ConfigureSection completedOrdersPanel = new CompletedOrdersPanel();
		completedOrdersPanel.setBorder(BorderFactory2.createTitledBorder("Completed_Orders_Settings"));

		addSection(completedOrdersPanel);

		add(BorderFactory2.wrap(driverSettings, BorderLayout.NORTH));
	}

	@Override
	protected void loadValues() {
		// Base loading runs first, then the SLB choice is read from the settings.
		super.loadValues();
		this.driverSettings.loadSettings();
	}

	@Override
	protected void saveValues(boolean onAppClose) throws ConfigureException {
		super.saveValues(onAppClose);
		this.driverSettings.saveSettings();
	}
}
