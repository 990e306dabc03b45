package solleza.xml;

import java.util.Date;
import java.util.Vector;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.BaseGraphSetting;
import solleza.settings.Filter;

/**
 * Builds the queries of a request. A range is split into at most maxQueries queries of equal
 * length, so no single query asks for more than its share.
 */
public class QueryBuilder {
    private final int maxQueries;

    public QueryBuilder(int maxQueries) {
        this.maxQueries = Math.max(1, maxQueries);
    }

    public int getMaxQueries() {
        return maxQueries;
    }

    /**
     * A query keyed "name:requestId" for the graph's contract, exchange and bar size (its step),
     * the data named by the graph's kind (its data setting's configureQuery, else its base
     * setting's).
     */
    public Query createRequest(TwsGraphSettings graphSettings, String name, int requestId) {
        Query query = new Query();
        query.setId(new RequestKey(name, Integer.toString(requestId), null).toString());
        if (graphSettings != null) {
            Filter step = (Filter) graphSettings.getGranularity();
            query.setContractId(graphSettings.getConid());
            query.setExchange(graphSettings.getExchange());
            if (step != null) {
                query.setStep(step.getName());
            }
            BaseGraphSetting data = graphSettings.getDataSetting() != null ? graphSettings.getDataSetting()
                    : graphSettings.getBaseSetting();
            data.configureQuery(query, step);
        }
        return query;
    }

    /**
     * Copies of the request over the range from start to end, narrowed to minTime and maxTime
     * where those are positive, each set up by the renderer. Without a start or end the request
     * stays one query for the renderer's default range. Ids get the part number as qualifier.
     */
    public Vector buildQueries(Query request, TwsGraphSettings graphSettings, TwsChartSettings chartSettings,
            Date start, Date end, boolean approx, long minTime, long maxTime, QueryType renderer,
            boolean wholeDays) {
        Vector queries = new Vector();
        if (start == null || end == null) {
            Query query = (Query) request.copy();
            prepare(query, approx, wholeDays);
            renderer.render(graphSettings, chartSettings, start, end, 0L, query);
            queries.add(query);
            return queries;
        }
        long from = start.getTime();
        long to = end.getTime();
        if (minTime > 0L && minTime > from) {
            from = minTime;
        }
        if (maxTime > 0L && maxTime < to) {
            to = maxTime;
        }
        if (to <= from) {
            return queries;
        }
        int parts = (int) Math.min(maxQueries, to - from);
        long step = (to - from) / parts;
        RequestKey key = RequestKey.parse(request.getId());
        for (int i = 0; i < parts; i++) {
            long partStart = from + i * step;
            long partEnd = i == parts - 1 ? to : partStart + step;
            Query query = (Query) request.copy();
            if (parts > 1) {
                query.setId(new RequestKey(key.getBaseKey(), key.getId(), Integer.toString(i)).toString());
            }
            prepare(query, approx, wholeDays);
            renderer.render(graphSettings, chartSettings, new Date(partStart), new Date(partEnd), partEnd - partStart, query);
            queries.add(query);
        }
        return queries;
    }

    private static void prepare(Query query, boolean approx, boolean wholeDays) {
        query.setApprox(approx ? "yes" : "no");
        query.setWholeDays(wholeDays);
    }
}
