#!/bin/bash
# Developer aid: drops the files with compile errors from sources/$1.txt, round by round, until the build is
# green (run in the repo root on a trial list to see which files compile now).
L=sources/$1.txt
for i in $(seq 1 25); do
  mvn -q -B -o compile > /tmp/shrink.log 2>&1 && { echo "clean after $i rounds: $(wc -l < $L) files"; exit 0; }
  grep -oE '(listed-src|stubs)/[^: ]+\.(kt|java)' /tmp/shrink.log | grep listed-src | sed 's#listed-src/##' | sort -u > /tmp/errf.txt
  n=$(wc -l < /tmp/errf.txt)
  if [ "$n" = 0 ]; then echo "errors outside listed files"; grep -E 'ERROR' /tmp/shrink.log | head; exit 1; fi
  grep -vxFf /tmp/errf.txt $L > /tmp/l.txt; mv /tmp/l.txt $L
  echo "round $i: dropped $n, left $(wc -l < $L)"
done
