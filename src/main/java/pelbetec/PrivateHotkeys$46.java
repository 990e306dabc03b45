package pelbetec;
