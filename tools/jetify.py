#!/usr/bin/env python3
"""Points the classes of a pre-AndroidX library jar at AndroidX (what Android's jetifier does).

usage: jetify.py JAR
SmartRefreshLayout 2.x, as Maven Central serves it, is built against the old support library
(android.support.*), which this build does not have. This rewrites the class names in each class
file's constant pool (class refs, descriptors, signatures) by the map below, in place.
"""
import re, struct, sys, zipfile, os

MAP = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/graphics/ColorUtils', 'androidx/core/graphics/ColorUtils'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def fix(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    count = struct.unpack_from('>H', data, 8)[0]
    out = bytearray(data[:10]); off = 10; i = 1
    while i < count:
        tag = data[off]
        if tag == 1:
            n = struct.unpack_from('>H', data, off + 1)[0]
            s = data[off + 3: off + 3 + n]
            for a, b in MAP:
                s = s.replace(a.encode(), b.encode())
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            off += 3 + n
        else:
            size = SIZES[tag]
            out += data[off: off + 1 + size]
            off += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[off:])

jar = sys.argv[1]
tmp = jar + '.tmp'
with zipfile.ZipFile(jar) as zin, zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as zout:
    for info in zin.infolist():
        d = zin.read(info)
        zout.writestr(info, fix(d) if info.filename.endswith('.class') else d)
os.replace(tmp, jar)
