// Stand-in for the flight provider's web service, which can't be had here. It serves /search,
// /update, /lock and /book on the flights of flights.json, each a POST of JSON, on PORT or 8090.
const http = require('http');
const crypto = require('crypto');
const flights = require('./flights.json');
const searches = {};
const invoices = {};
let nextUpdateId = 1;

const routes = {
    '/search': q => {
        const found = flights.filter(f => f.src === q.src && f.dest === q.dest && q.sDate <= f.date && f.date <= q.eDate);
        const sent = Math.ceil(found.length / 2);
        searches[nextUpdateId] = found.slice(sent);
        const progress = found.length ? Math.floor(sent * 100 / found.length) : 100;
        return {updateId: nextUpdateId++, progress, flights: found.slice(0, sent)};
    },
    '/update': q => {
        const rest = searches[q.updateId];
        if (!rest) return {error: 'unknown updateId'};
        searches[q.updateId] = [];
        return {updateId: q.updateId, progress: 100, flights: rest};
    },
    '/lock': q => {
        const flight = flights.find(f => f.uniqueKey === q.ticketId);
        const count = (q.passengers || []).length;
        if (!flight) return {error: 'unknown ticketId'};
        if (!count) return {error: 'no passengers'};
        if (count > flight.capacity) return {error: 'not enough capacity'};
        flight.capacity -= count;
        const token = crypto.randomUUID();
        invoices[token] = {ticketId: flight.uniqueKey, booked: false};
        return {invoice_token: token, amount: flight.price * count};
    },
    '/book': q => {
        const invoice = invoices[q.invoice_token];
        if (!invoice) return {error: 'unknown invoice_token'};
        if (invoice.booked) return {error: 'invoice_token already booked'};
        invoice.booked = true;
        return {status: 'booked', invoice_token: q.invoice_token, ticketId: invoice.ticketId};
    }
};

http.createServer((req, res) => {
    let body = '';
    req.on('data', chunk => body += chunk);
    req.on('end', () => {
        let reply;
        try {
            reply = routes[req.url] ? routes[req.url](JSON.parse(body)) : {error: 'unknown path'};
        } catch (e) {
            reply = {error: e.message};
        }
        res.setHeader('Content-Type', 'application/json');
        res.end(JSON.stringify(reply));
    });
}).listen(process.env.PORT || 8090);
