package com.renrirex.service.base;

// used as base interface of all interfaces of services
public interface Service {
}
