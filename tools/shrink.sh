#!/bin/bash
# Developer aid: drops the files with compile errors from sources/$1.txt, round by round, until the build is
# green (run in the repo root on a trial list to see which files compile now). Logs in target/shrink/.
L=sources/$1.txt; T=target/shrink; mkdir -p $T
for i in $(seq 1 25); do
  mvn -q -B -o compile > $T/log 2>&1 && { echo "clean after $i rounds: $(wc -l < $L) files"; exit 0; }
  grep -aoE '(listed-src|stubs)/[^: ]+\.(kt|java)' $T/log | grep listed-src | sed 's#listed-src/##' | sort -u > $T/errf.txt
  n=$(wc -l < $T/errf.txt)
  if [ "$n" = 0 ]; then echo "errors outside listed files"; grep -aE 'ERROR' $T/log | head; exit 1; fi
  grep -vxFf $T/errf.txt $L > $T/l.txt; mv $T/l.txt $L
  echo "round $i: dropped $n, left $(wc -l < $L)"
done
