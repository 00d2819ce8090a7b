#!/usr/bin/env python3
"""Rewrites the res/ of unpacked AARs in place so that Debian's aapt (v1) can link them.

aapt2-only syntax it rewrites: <id name=/>, <macro>, repeated or formatted android: attrs in
<declare-styleable>, fraction dimens, and forward "@id/" references in non-values XML.
Usage: normalize-res.py DIR (each DIR/*/res is rewritten; running it twice changes nothing).
"""
import os, re, sys

def files(root):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.xml'):
                yield os.path.join(d, f)

def main(root):
    res_dirs = [os.path.join(root, a, 'res') for a in sorted(os.listdir(root)) if os.path.isdir(os.path.join(root, a, 'res'))]
    macros = {}
    for r in res_dirs:
        for p in files(r):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(p, encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    for r in res_dirs:
        for p in files(r):
            text = open(p, encoding='utf-8').read()
            new = text
            values = os.path.basename(os.path.dirname(p)).startswith('values')
            if values:
                new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', new, flags=re.S)
                new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([0-9.]+%)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
            else:
                new = new.replace('"@id/', '"@+id/')
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
            if new != text:
                open(p, 'w', encoding='utf-8').write(new)

def styleable(m):
    seen = set()
    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        if name.startswith('android:'):
            return re.sub(r'\s+format="[^"]*"', '', a.group(0))
        return a.group(0)
    return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, m.group(0), flags=re.S)

if __name__ == '__main__':
    main(sys.argv[1])
