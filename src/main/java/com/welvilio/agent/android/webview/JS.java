package com.welvilio.agent.android.webview;

public class JS {
	
	/**
	 * Script text for a WebView. It only declares welvilioJSClass(), and nothing runs until that
	 * function is called. The call first adds a window "error" listener, then runs viewMonitor.
	 * viewMonitor sends every performance entry at once, and elmentEnd is 1 once that loop ends.
	 * After 5000 ms it reads performance.timing and sends one view report with the page's
	 * outerHTML, then sets isEnd to 1. The timing fields are differences of millisecond
	 * timestamps, for example dnsTimeUs = domainLookupEnd - domainLookupStart, so 120 - 100 gives
	 * 20. An error before either send has finished first sends the entries or the view report with
	 * the values it has so far. After that it sends the error. A missing filename or message
	 * becomes "", and a missing line or column becomes -1. Each line is joined with "\n" except
	 * after "welvilioInstrument();", so the semicolon there has to stay.
	 */
	public static final String JS_WEBPARSER_FILE = "function welvilioJSClass() {\n" +
			"var isEnd = 0 ;\n" +
			"var elmentEnd = 0 ;\n" +
			"var i=0;\n" +
			"var perf ;\n" +
			"var userAgent = \"\"\t;\t\t\t\t\t\n" +
			"var startTimeUs = 0;\t\t\t \t\t\t\n" +
			"var endTimeUs = 0;\t\t\t\t\t\n" +
			"var endTimeBackUs = 0;\t\t\t\t\n" +
			"var domContentLoadedEventEndUs = \t0;\t\n" +
			"var requestUrl = \t\t\t\"\";\t\t\t\n" +
			"var firstPaintTimeUs = \t\"\";\t\t\t\t\n" +
			"var unloadTimeUs = \t\t\"\";\t\t\t\t\n" +
			"var redirectTimeUs = \t\t\"\";\t\t\t\n" +
			"var cacheTimeUs = \t\t\"\";\t\t\t\t\n" +
			"var dnsTimeUs = \t\"\";\t\t\t\t\t\n" +
			"var connectTimeUs = \t\"\";\t\t\t\t\n" +
			"var requestTimeUs = \t\"\";\t\t\t\t\n" +
			"var responseTimeUs = \t\"\";\t\t\t\t\n" +
			"var domLoadTimeUs =\t\t\"\";\t\t\t \t\n" +
			"var browserRenderTimeUs = \t\"\";\t\t\t\n" +
			"var responseDataText=\t\"\"; \n" +
			"var result = [];\n" +
			"\n" +
			"\twelvilioInstrument = function instrumentOnError() {\n" +
			"\t\tfunction jserrorcatch(errorEvent) {\n" +
			"\t\t\tvar mydate = new Date();\n" +
			"\t\t\tvar crashStartTimeUs = mydate.valueOf();\n" +
			"\t\t\tif(typeof(errorEvent.filename) == \"undefined\") {\n" +
			"\t\t\t\tvar url = \"\"\n" +
			"\t\t\t} else {\n" +
			"\t\t\t\tvar url = errorEvent.filename\n" +
			"\t\t\t}\n" +
			"\t\t\tif(typeof(errorEvent.lineno) == \"undefined\") {\n" +
			"\t\t\t\tvar lineNumber = -1\n" +
			"\t\t\t} else {\n" +
			"\t\t\t\tvar lineNumber = errorEvent.lineno\n" +
			"\t\t\t}\n" +
			"\t\t\tif(typeof(errorEvent.colno) == \"undefined\") {\n" +
			"\t\t\t\tvar col = -1\n" +
			"\t\t\t} else {\n" +
			"\t\t\t\tvar col = errorEvent.colno\n" +
			"\t\t\t}\n" +
			"\t\t\tif(typeof(errorEvent.message) == \"undefined\") {\n" +
			"\t\t\t\tvar errorMsg = \"\"\n" +
			"\t\t\t} else {\n" +
			"\t\t\t\tvar errorMsg = errorEvent.message\n" +
			"\t\t\t}\n" +
			"\t\t\tif(!errorEvent.error || typeof(errorEvent.error.stack) == \"undefined\") {\n" +
			"\t\t\t\tvar allStack = \"\"\n" +
			"\t\t\t} else {\n" +
			"\t\t\t\tvar allStack = errorEvent.error.stack\n" +
			"\t\t\t}\n" +
			"\t\t\tvar href = document.location.href;\n" +
			"\t\t\tvar errUserAgent = navigator.userAgent;\n" +
			"\t\t\ttry{\n" +
			"\t\t\t\tif(elmentEnd == 0){\n" +
			"\t\t\t\t\tfor(i=0,perf;i<result.length;i++){\n" +
			"\t\t\t\t\t\tperf=result[i];\n" +
			"\t\t\t\t\t\twelvilioJsBridge.javascriptStream(perf.name, perf.initiatorType, perf.duration,perf.startTime,perf.responseEnd);\n" +
			"\t\t\t}\n" +
			"\t\t\t}\n" +
			"\t\t\t}catch(e){\n" +
			"\t\t\t\t\n" +
			"\t\t\t}\n" +
			"\t\t\tif(isEnd == 0){\n" +
			"\t\t\ttry{\n" +
			"\t\t\t\twelvilioJsBridge.logView(startTimeUs, endTimeUs, requestUrl, firstPaintTimeUs, unloadTimeUs, redirectTimeUs, cacheTimeUs, dnsTimeUs, connectTimeUs, requestTimeUs, responseTimeUs, domLoadTimeUs, browserRenderTimeUs, endTimeBackUs,domContentLoadedEventEndUs,userAgent,responseDataText);\n" +
			"\t\t\t}catch(e){\n" +
			"\t\t\t\t\n" +
			"\t\t\t}\n" +
			"\t\t\t}\n" +
			"\t\t\twelvilioJsBridge.javascriptError(errorMsg, url, lineNumber, col, allStack, href, crashStartTimeUs,errUserAgent);\n" +
			"\t\t}\n" +
			"\t\twindow.addEventListener(\"error\", jserrorcatch, false);\n" +
			"\t};\n" +
			"\twelvilioInstrument();"+
			"viewMonitor = function() {\n"+
			"var currentView = window.location.pathname,\n"+
			"host = window.location.host;\n"+
			"window.location.protocol;\n"+
			"result = window.performance.getEntries();\n"+
			"elmentEnd=0;\n"+
			"try{\n"+
			"\tfor(i=0,perf;i<result.length;i++){\n"+
			"bonreeJsBridge.logInfo(\"2\");\n"+
			"\t\t\tperf=result[i];\n"+
			"\t\t\twelvilioJsBridge.javascriptStream(perf.name, perf.initiatorType, perf.duration,perf.startTime,perf.responseEnd);\n"+
			"}\n"+
			"}catch(e){\n"+
			"\t\n"+
			"}\n"+
			"elmentEnd=1;\n"+
			"setTimeout(function() {\n"+
			"\ttry {\n"+
			"bonreeJsBridge.logInfo(\"1\");\n"+
			"\t\tisEnd = 0 ;\n"+
			"\t\tuserAgent = navigator.userAgent;\n"+
			"\t\tstartTimeUs = window.performance.timing.navigationStart;\n"+
			"\t\tendTimeUs = window.performance.timing.loadEventEnd;\n"+
			"\t\tendTimeBackUs = window.performance.timing.domComplete;\n"+
			"\t\tdomContentLoadedEventEndUs = window.performance.timing.domContentLoadedEventEnd;\n"+
			"\t\trequestUrl = window.location.href;\n"+
			"\t\tfirstPaintTimeUs = window.performance.timing.domContentLoadedEventEnd - window.performance.timing.navigationStart;\n"+
			"\t\tunloadTimeUs = window.performance.timing.unloadEventEnd - window.performance.timing.unloadEventStart;\n"+
			"\t\tredirectTimeUs = window.performance.timing.redirectEnd - window.performance.timing.redirectStart;\n"+
			"\t\tcacheTimeUs = window.performance.timing.responseEnd - window.performance.timing.fetchStart;\n"+
			"\t\tdnsTimeUs = window.performance.timing.domainLookupEnd - window.performance.timing.domainLookupStart;\n"+
			"\t\tconnectTimeUs = window.performance.timing.connectEnd - window.performance.timing.connectStart;\n"+
			"\t\trequestTimeUs = window.performance.timing.responseStart - window.performance.timing.requestStart;\n"+
			"\t\tresponseTimeUs = window.performance.timing.responseEnd - window.performance.timing.responseStart;\n"+
			"\t\tdomLoadTimeUs = window.performance.timing.domContentLoadedEventEnd - window.performance.timing.responseStart;\n"+
			"\t\tbrowserRenderTimeUs = window.performance.timing.loadEventEnd - window.performance.timing.domContentLoadedEventEnd;\n"+
			"\t\tresponseDataText=document.documentElement.outerHTML; \n"+
			"\t\twelvilioJsBridge.logView(startTimeUs, endTimeUs, requestUrl, firstPaintTimeUs, unloadTimeUs, redirectTimeUs, cacheTimeUs, dnsTimeUs, connectTimeUs, requestTimeUs, responseTimeUs, domLoadTimeUs, browserRenderTimeUs, endTimeBackUs,domContentLoadedEventEndUs,userAgent,responseDataText);\t\n"+
			"\t\tisEnd = 1 ;\n"+
			"\t} catch(e) {\n"+
			"\t\t\n"+
			"\t}\n"+
			"\t}, 5000)\n"+
			"};\n"+
			"\tviewMonitor();\n"+
			"};";
}
