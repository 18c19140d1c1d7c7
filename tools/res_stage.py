#!/usr/bin/env python3
"""Stages resources for aapt, with the values that the R pieces in the sources give them.

usage: res_stage.py RESDIR JAVADIR OUTDIR SERVER_PORT [XMPP_PORT]   (JAVADIR "-": no R pieces, as for the skin)
Copies RESDIR to OUTDIR (only changed files; @SERVER_PORT@ and @XMPP_PORT@ in values files become the
ports of the server stand-ins).
values/public.xml is staged with, besides its own pins, a pin for each resource that the staged res
defines at the value that the R pieces give it: cn/lanrinix/kx/R$id*.java, R$layout,
R$color, R$dimen, the strings of cn/lanrinix/kx/R.java (at type 0x11, as the code's literals have
them, with R.java's entry numbers) and com/bumptech/glide/R$*.java. values/zz_r_ids.xml declares every
id of the R$id pieces (aapt v1 pins only ids declared in values/).
aapt (v1) gives type 0x01 to attr only: pins of another type at 0x01 are staged at a free type id,
which OUTDIR.retype names; tools/retype.py then swaps the two in the built apk and R.java.
"""
import os, re, sys
import xml.etree.ElementTree as ET

res, java, out, port = sys.argv[1:5]
xmpp_port = sys.argv[5] if len(sys.argv) > 5 else '15222'
out = out.rstrip('/')
PUBLIC = os.path.join('values', 'public.xml')
IDS = os.path.join('values', 'zz_r_ids.xml')

def write_if_changed(path, data):
    if os.path.exists(path) and open(path, 'rb').read() == data:
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

# ---- copy ----
wanted = {PUBLIC, IDS}
for root, _, files in os.walk(res):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), res)
        wanted.add(rel)
        if rel != PUBLIC:
            data = open(os.path.join(res, rel), 'rb').read()
            if rel.startswith('values'):
                data = data.replace(b'@SERVER_PORT@', port.encode()).replace(b'@XMPP_PORT@', xmpp_port.encode())
            write_if_changed(os.path.join(out, rel), data)
for root, dirs, files in os.walk(out, topdown=False):
    for f in files:
        if os.path.relpath(os.path.join(root, f), out) not in wanted:
            os.remove(os.path.join(root, f))
    for d in dirs:
        if not os.listdir(os.path.join(root, d)):
            os.rmdir(os.path.join(root, d))

# ---- what the res defines, and its own pins ----
defined = set()       # (type, name)
declared_ids = set()  # ids declared in values/
pinned = {}           # (type, name) -> value
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'attr': 'attr', 'plurals': 'plurals', 'drawable': 'drawable',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'fraction': 'fraction'}
for root, _, files in os.walk(res):
    d = os.path.basename(root)
    typ = d.split('-')[0]
    for f in sorted(files):
        if typ != 'values':
            defined.add((typ, f.split('.')[0]))
            continue
        for e in ET.parse(os.path.join(root, f)).getroot():
            name = e.get('name')
            if e.tag == 'public':
                pinned[(e.get('type'), name)] = int(e.get('id'), 16)
            elif e.tag == 'item' and e.get('type'):
                defined.add((e.get('type'), name))
                if e.get('type') == 'id':
                    declared_ids.add(name)
            elif e.tag in VALUE_TAGS and name:
                defined.add((VALUE_TAGS[e.tag], name))
            elif e.tag == 'declare-styleable':
                for a in e.iter('attr'):
                    if a.get('format') or len(a):
                        defined.add(('attr', a.get('name')))

# ---- the R pieces' values ----
first = {}  # (type, name) -> value
def read(path, typ, string_type=None):
    for name, val in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+)', open(path, encoding='utf-8').read()):
        v = int(val, 16)
        if string_type is not None:
            v = (v & 0xff00ffff) | (string_type << 16)
        first.setdefault((typ, name), v)
if java != '-':
    kx = os.path.join(java, 'cn/lanrinix/kx')
    for f in ('R$id.java', 'R$id.2.java', 'R$id.3.java'):
        read(os.path.join(kx, f), 'id')
    read(os.path.join(kx, 'R$layout.java'), 'layout')
    read(os.path.join(kx, 'R$color.java'), 'color')
    read(os.path.join(kx, 'R$dimen.java'), 'dimen')
    read(os.path.join(kx, 'R.java'), 'string', string_type=0x11)
    read(os.path.join(java, 'com/bumptech/glide/R$layout.java'), 'layout')
    read(os.path.join(java, 'com/bumptech/glide/R$string.java'), 'string')

ids = []
for (typ, name) in sorted(first):
    if typ == 'id' and name not in declared_ids:
        ids.append(f'    <item type="id" name="{name}" />')
        defined.add(('id', name))
pins = dict(pinned)
owner = {v: k for k, v in pinned.items()}
for key, v in sorted(first.items(), key=lambda kv: kv[1]):
    if key in defined and key not in pins:
        if v in owner:
            sys.exit(f'res_stage: {key} and {owner[v]} both want 0x{v:08x}')
        owner[v] = key
        pins[key] = v

# type 0x01 belongs to attr in aapt (v1): stage other types pinned there at a free type id
retype = out + '.retype'
ones = {k for k, v in pins.items() if (v >> 16) & 0xff == 1 and k[0] != 'attr'}
if ones:
    used = {(v >> 16) & 0xff for v in pins.values()}
    free = min(t for t in range(2, 0x100) if t not in used)
    pins = {k: (v & 0xff00ffff) | (free << 16) if k in ones else v for k, v in pins.items()}
    write_if_changed(retype, b'01 %02x\n' % free)
elif os.path.exists(retype):
    os.remove(retype)

def xml(lines):
    return ('<?xml version="1.0" encoding="utf-8"?>\n<!-- made by tools/res_stage.py -->\n<resources>\n'
            + ''.join(l + '\n' for l in lines) + '</resources>\n').encode()
write_if_changed(os.path.join(out, PUBLIC), xml(f'    <public type="{k[0]}" name="{k[1]}" id="0x{v:08x}" />'
                                                for k, v in sorted(pins.items(), key=lambda kv: kv[1])))
write_if_changed(os.path.join(out, IDS), xml(ids))
print(f'[res_stage] {out}: {len(defined)} resources defined, {len(pins)} pinned ({len(pinned)} by res/values/public.xml)')
