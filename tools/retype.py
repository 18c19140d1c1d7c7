#!/usr/bin/env python3
"""Swaps two resource type ids in a resources apk built by aapt, and in the R.java files made with it.

usage: retype.py APK A B [RJAVA_DIR]      (A, B: type ids in hex, e.g. 01 02)
aapt (v1) always gives type 0x01 to attr; the R pieces' values put another type there (anim in
the app, color in the skin). The build pins that type at B, lets aapt run, then swaps A and B here:
the type names in the package's type string pool, the ids of the type spec and type chunks, and every
resource id 0x7fAAxxxx / 0x7fBBxxxx that the table and the compiled XML files hold (references,
style parents and keys, XML resource maps and attribute values).
"""
import os, re, struct, sys, zipfile

apk, A, B = sys.argv[1], int(sys.argv[2], 16), int(sys.argv[3], 16)
rdir = sys.argv[4] if len(sys.argv) > 4 else None

def swap_id(v):
    if (v >> 24) == 0x7f:
        t = (v >> 16) & 0xff
        if t == A:
            return (v & 0xff00ffff) | (B << 16)
        if t == B:
            return (v & 0xff00ffff) | (A << 16)
    return v

REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute

def fix_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    dtype = buf[off + 3]
    if dtype in REF_TYPES:
        (d,) = struct.unpack_from('<I', buf, off + 4)
        struct.pack_into('<I', buf, off + 4, swap_id(d))

def fix_u32(buf, off):
    (d,) = struct.unpack_from('<I', buf, off)
    struct.pack_into('<I', buf, off, swap_id(d))

def fix_arsc(buf):
    typ, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:  # package
            fix_package(buf, off, chsize, csize)
        off += csize

def fix_package(buf, base, hsize, size):
    type_strings = struct.unpack_from('<I', buf, base + 268)[0]
    # the type string pool: swap the offsets of strings A-1 and B-1
    sp = base + type_strings
    sp_hsize = struct.unpack_from('<H', buf, sp + 2)[0]
    count = struct.unpack_from('<I', buf, sp + 8)[0]
    if max(A, B) <= count:
        oa, ob = sp + sp_hsize + 4 * (A - 1), sp + sp_hsize + 4 * (B - 1)
        va, vb = struct.unpack_from('<I', buf, oa)[0], struct.unpack_from('<I', buf, ob)[0]
        struct.pack_into('<I', buf, oa, vb)
        struct.pack_into('<I', buf, ob, va)
    off = base + hsize
    while off < base + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):  # type, type spec
            tid = buf[off + 8]
            buf[off + 8] = B if tid == A else A if tid == B else tid
        if ctype == 0x0201:
            flags = buf[off + 9]
            entry_count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for i in range(entry_count):
                if flags & 0x01:  # sparse: u16 index, u16 offset/4
                    eo = struct.unpack_from('<H', buf, off + chsize + 4 * i + 2)[0] * 4
                else:
                    eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                    if eo == 0xffffffff:
                        continue
                e = off + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # complex: parent, count, maps
                    fix_u32(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        fix_u32(buf, m)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        off += csize

def fix_xml(buf):
    typ, hsize, size = struct.unpack_from('<HHI', buf, 0)
    if typ != 0x0003:
        return
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for p in range(off + chsize, off + csize, 4):
                fix_u32(buf, p)
        elif ctype == 0x0102:  # start element
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, off + chsize + 4)
        off += csize

tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            fix_arsc(data)
        elif info.filename.endswith('.xml') and len(data) > 8 and data[0:2] == b'\x03\x00':
            fix_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, apk)

if rdir:
    pat = re.compile(r'0x7f(%02x|%02x)([0-9a-fA-F]{4})' % (A, B))
    for root, _, files in os.walk(rdir):
        for f in files:
            if f == 'R.java':
                p = os.path.join(root, f)
                s = open(p, encoding='utf-8').read()
                n = pat.sub(lambda m: '0x7f%02x%s' % (B if int(m.group(1), 16) == A else A, m.group(2)), s)
                if n != s:
                    open(p, 'w', encoding='utf-8').write(n)
