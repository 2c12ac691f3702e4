// Stand-in for the dxChart library: the part of the chart settings that holds the source of dividend and earnings events.
package com.devexperts.dxchartpro.dxfeed.events;

public class HistoricCorporateEventModel {
    private EventsApi historicCorporateEventApi;

    public EventsApi getHistoricCorporateEventApi() {
        return historicCorporateEventApi;
    }

    public void setHistoricCorporateEventApi(EventsApi historicCorporateEventApi) {
        this.historicCorporateEventApi = historicCorporateEventApi;
    }
}
