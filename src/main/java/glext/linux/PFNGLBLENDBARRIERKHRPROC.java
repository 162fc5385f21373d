/*
 * Calls a native function that has no parameters and no result, or exposes a Java Function to
 * native code with that shape. descriptor() returns the same $DESC that builds both the upcall
 * handle and the downcall handle.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDBARRIERKHRPROC {
    PFNGLBLENDBARRIERKHRPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * glext_h.upcallHandle looks up apply on Function with this descriptor, and allocate then
     * binds the result to one instance for each stub.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDBARRIERKHRPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDBARRIERKHRPROC.$DESC);

    /**
     * funcPtr must address a native function of this shape, and the call passes nothing else.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // invokeExact needs the call site to match the handle's type exactly, here
            // (MemorySegment) returning void, so adding a cast or using a result would make it
            // throw.
            DOWN$MH.invokeExact(funcPtr);
            return;
        } catch (Throwable ex$) {
            // Any Throwable from the call, including a type mismatch, is rethrown wrapped in
            // AssertionError, so callers handle no checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply();
    }
}
