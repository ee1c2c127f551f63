/*
 * Implements AnalyticsClient by turning each call into a task object that is handed to the shared
 * AnalyticsService through execute. Write-style calls (event, user id, screen, user property)
 * return at once without waiting. Read-style calls create a BlockingResult, pass it into the task,
 * then block on await with a per-query number (10000, 5000, 500 or 50) and convert the returned
 * Bundle with BlockingResult.cast. Within one task class, the trailing integer is the only thing
 * telling calls apart, such as setUserId (2) and setCurrentScreen (1).
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AnalyticsBinder implements AnalyticsClient {
	public final AnalyticsService service;

	public AnalyticsBinder(AnalyticsService analyticsService) {
		service = analyticsService;
	}

	@Override
	public final void logEvent(String origin, String eventName, Bundle params) {
		AnalyticsService service = this.service;
		// Passes true as the last argument, while getUserProperties builds an EventTask through a
		// constructor that takes a BlockingResult instead.
		service.execute(new EventTask(service, origin, eventName, params, true));
	}

	@Override
	public final void setConditionalUserProperty(Bundle properties) {
		AnalyticsService service = this.service;
		service.execute(new BundleTask(service, properties, 0));
	}

	@Override
	public final void setUserId(String userId) {
		AnalyticsService service = this.service;
		service.execute(new StringTask(service, userId, 2));
	}

	@Override
	public final void setCurrentScreen(String screenName) {
		AnalyticsService service = this.service;
		service.execute(new StringTask(service, screenName, 1));
	}

	@Override
	public final void setUserProperty(String origin, String name, Bundle bundle) {
		AnalyticsService service = this.service;
		service.execute(new PairTask(service, origin, name, bundle, 0));
	}

	@Override
	public final List getConditionalUserProperties(String origin, String name) {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new PairTask(service, origin, name, results, 1));
		// Whenever cast yields null, callers get an immutable empty list instead of null.
		Bundle bundle = results.await(5000L);
		List list = (List) BlockingResult.cast(bundle, List.class);
		if (list == null)
		{
			list = Collections.emptyList();
		}
		return list;
	}

	@Override
	public final int getMaxUserProperties(String packageName) {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new CountTask(service, packageName, results, 1));
		// Waits with 10000, double the figure used by the list and map queries; if cast yields
		// null the method returns 25.
		Integer i = (Integer) BlockingResult.cast(results.await(10000L), Integer.class);
		if (i == null)
		{
			return 25;
		}
		else
		{
			return i.intValue();
		}
	}

	@Override
	public final Map getUserProperties(String origin, String name, boolean includeInternal) {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new EventTask(service, origin, name, includeInternal, results));
		BaseBundle b = results.await(5000L);
		// A null or empty bundle yields the immutable empty map; otherwise the HashMap is presized
		// to the bundle's key count.
		if (b != null && b.size() != 0)
		{
			HashMap map = new HashMap(b.size());
			Iterator iterator = b.keySet().iterator();
			// Only Double, Long and String values are passed on
			while (iterator.hasNext()) {
				String str = (String)iterator.next();
				Object obj = b.get(str);
				// For a bundle holding a=3L, b=true, c="x" the result is {a=3, c=x}, because the
				// Boolean fails every instanceof test.
				if (obj instanceof Double || obj instanceof Long || obj instanceof String)
				{
					map.put(str, obj);
				}
			}
			return map;
		}
		else
		{
			return Collections.emptyMap();
		}
	}

	@Override
	public final String queryStringKindThree() {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		// Kinds 3 and 4 pass an extra false argument that kinds 0 and 1 leave out.
		service.execute(new ResultTask(service, results, 3, false));
		return (String)BlockingResult.cast(results.await(500L), String.class);
	}

	@Override
	public final String queryStringKindFour() {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new ResultTask(service, results, 4, false));
		return (String)BlockingResult.cast(results.await(500L), String.class);
	}

	@Override
	public final String queryStringKindOne() {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new ResultTask(service, results, 1));
		// Kind 1 waits with 50 where the other string queries use 500, and the cast result is
		// returned as is, null included.
		return (String)BlockingResult.cast(results.await(50L), String.class);
	}

	@Override
	public final String queryStringKindZero() {
		BlockingResult results = new BlockingResult();
		AnalyticsService service = this.service;
		service.execute(new ResultTask(service, results, 0));
		return (String)BlockingResult.cast(results.await(500L), String.class);
	}

	@Override
	public final long currentTimeMillis() {
		// Reads the time straight from the service, with no task and no waiting.
		return service.currentTimeMillis();
	}
}
