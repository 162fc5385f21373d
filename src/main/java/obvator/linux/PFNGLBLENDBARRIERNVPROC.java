package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDBARRIERNVPROC {

    PFNGLBLENDBARRIERNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBLENDBARRIERNVPROC)()
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * No arguments and no return value; invoke and apply take nothing beyond the target.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo(fi) supplies the receiver, leaving a no-argument handle for the stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Must follow $DESC, since static fields initialize in text order.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBLENDBARRIERNVPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           // Any Throwable from the native call path is rethrown as this unchecked error.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBLENDBARRIERNVPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBLENDBARRIERNVPROC} function pointer.
     */
    public interface Function {

        void apply();
    }
}
