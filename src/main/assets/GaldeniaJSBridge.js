/*
 * The app's bridge for its web pages, injected by WebViewFragment when a page has loaded (before
 * the "deviceready" event). A page calls
 *     galdenia.exec(success, error, plugin, method, params)
 * success and error: functions (or names of global functions) that get the answer object;
 * plugin: App, Browser, SharePlugin, PvStat or Platform; method: the plugin's method; params: an
 * object (or its JSON text). The call goes to the app's JavascriptInterface "galdenia" (JsBridge)
 * with the names of two global callbacks; the app answers by running javascript:NAME(answer).
 */
(function () {
    var app = window.galdenia;
    if (!app || app.isBridge) {
        return;
    }
    var calls = 0;

    function callback(kind, n, fn, other) {
        if (typeof fn === 'string') {
            return fn;
        }
        var name = 'galdenia' + kind + n;
        window[name] = function (answer) {
            delete window[name];
            delete window[other];
            if (typeof fn === 'function') {
                fn(answer);
            }
        };
        return name;
    }

    window.galdenia = {
        isBridge: true,
        exec: function (success, error, plugin, method, params) {
            var n = ++calls;
            var successName = callback('Success', n, success, 'galdeniaError' + n);
            var errorName = callback('Error', n, error, 'galdeniaSuccess' + n);
            if (typeof params !== 'string') {
                params = JSON.stringify(params || {});
            }
            app.exec(successName, errorName, plugin, method, params);
        }
    };
})();
