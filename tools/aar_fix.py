#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ into what Debian's aapt (v1) reads: aapt2-only syntax out.

usage: aar_fix.py RESDIR
  - <id name="x"/> becomes <item type="id" name="x"/>;
  - <macro name="m">v</macro> definitions are dropped and each @macro/m is replaced by v;
  - a fraction dimen <dimen name="x">30%</dimen> becomes <item name="x" type="dimen">30%</item>;
  - @id/x in a layout becomes @+id/x: aapt v1 takes no reference to an id declared further down;
  - a format on a framework attribute (<attr format=".." name="android:x"/>) is dropped: aapt v1
    takes it as a second definition.
"""
import os, re, sys

res = sys.argv[1]
files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {p: open(p, encoding='utf-8').read() for p in files}
macros = {}
for p, t in texts.items():
    for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[name] = val.strip()
for _ in range(5):
    for k, v in macros.items():
        m = re.fullmatch(r'@macro/(\w+)', v)
        if m and m.group(1) in macros:
            macros[k] = macros[m.group(1)]
for p, t in texts.items():
    n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', n)
    n = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
    if '/values' not in p:
        n = n.replace('"@id/', '"@+id/')
    if n != t:
        open(p, 'w', encoding='utf-8').write(n)
